package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能说明： 标签框扩展属性
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorTagFieldExt {

    /**
     * QueryMode 查询模式
     * local：代码中取数据
     * remote：添加后到服务器端取数据
     *
     * @return
     */
    public String queryMode() default "local";

    /**
     * 服务器端数据的Sql语句
     *
     * @return
     */
    public String store();

    /**
     * 客户端数据ID
     *
     * @return
     */
    public String storeId() default "";

    /**
     * 显示的字段
     *
     * @return
     */
    public String displayField();

    /**
     * 展示在<select value="valueField"></select> 中 可通过valueField.取值
     *
     * @return
     */
    public String valueField();

    /**
     * @return 是否允许为空
     */
    public boolean allowBlank() default true;

    /**
     * @return 允许绑定键盘事件
     */
    public boolean enableKeyEvents() default true;

    /**
     * 当文本框发生改变后强制从远程获取数据
     * <p>
     * 1：必须存在DisplayField 字段
     * 2:强制从远程获取数据 EXtJs 代码控制强制选择从远程获取数据 ------是否从远程获取东西
     * 3: false 支持对文本框的输入
     * 4：false 对下拉框数据源获取数据需要find() 之后 如果从 远程获取到的 store 里面却能找到 push store
     * =true时：字符串为空的 才能提示对应支持
     *
     * @return
     */
    public boolean forceSelection() default false;
}
