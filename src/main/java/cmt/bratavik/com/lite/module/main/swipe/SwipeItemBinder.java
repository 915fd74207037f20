package cmt.bratavik.com.lite.module.main.swipe;

import com.aitsuki.swipe.SwipeItemLayout;

/**
 * ClassName:SwipeItemBinder
 * Description: 具备侧滑能力的Item布局绑定接口
 */
public interface SwipeItemBinder<T> {
    /**
     * 绑定item
     *
     * @param swipeItemLayout 需要绑定的view
     * @param t               数据
     */
    void bind(SwipeItemLayout swipeItemLayout, T t);

    /**
     * 绑定item,自带索引
     *
     * @param swipeItemLayout 需要绑定的view
     * @param t               数据
     * @param position        索引
     */
    void bindAtPosition(SwipeItemLayout swipeItemLayout, T t, int position);
}
