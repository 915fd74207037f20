package cmt.bratavik.com.lite.module.cashbook.childtype;

/**
 * 用于确定可展开列表的子视图类型
 */
public interface ChildTypeProvider {
    /**
     * 获得当前子类型
     */
    int getChildType(int groupPosition, int childPosition);
}
