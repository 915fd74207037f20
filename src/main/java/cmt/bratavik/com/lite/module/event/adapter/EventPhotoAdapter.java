/*
 * Shows the photos picked for a report in a draggable list, loading each string path with Glide
 * into the item's photo view. A null or empty path shows the add-photo image instead, so the
 * caller can keep an empty entry in the list to act as an add button. All items share one set of
 * request options built in the constructor.
 */
package cmt.bratavik.com.lite.module.event.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import cmt.bratavik.com.lite.util.CornerTransformation;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

/**
 * 上报的图片显示
 */
public class EventPhotoAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    RequestOptions requestOptions;

    public EventPhotoAdapter(List<String> result){
        super(R.layout.event_photo_item_view, result);
        // Built once and reused for every item: center crop, high load priority and a
        // CornerTransformation.
        requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).transform(new Transformation[]{new CornerTransformation(12,
                0)});
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        if(TextUtils.isEmpty(path)){
            RequestBuilder<Drawable> load = com.bumptech.glide.Glide.with(mContext).load(R.mipmap.ic_add_photo);
            load.apply(requestOptions);
            load.into((ImageView) helper.getView(R.id.photo));
        }else{
            RequestBuilder<Drawable> load = com.bumptech.glide.Glide.with(mContext).load(path);
            load.apply(requestOptions);
            load.into((ImageView) helper.getView(R.id.photo));
        }
    }

}
