package cmt.bratavik.com.lite.module.event.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import b.a.a.c.o;
import b.a.a.f.d_2;
import b.a.a.g_2;
import b.a.a.j;

import cmt.bratavik.com.lite.util.DialogPosition;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

/**
 * 上报的图片显示
 */
public class EventPhotoAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    d_2 requestOptions;

    public EventPhotoAdapter(List<String> result){
        super(R.layout.event_photo_item_view, result);
        requestOptions = new d_2().c().a(g_2.HIGH).a(new o[]{new DialogPosition(12,
                0)});
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        if(TextUtils.isEmpty(path)){
            j<Drawable> load = b.a.a.c_2.b(mContext).a(R.mipmap.ic_add_photo);
            load.a(requestOptions);
            load.a((ImageView) helper.getView(R.id.photo));
        }else{
            j<Drawable> load = b.a.a.c_2.b(mContext).a(path);
            load.a(requestOptions);
            load.a((ImageView) helper.getView(R.id.photo));
        }
    }

}
