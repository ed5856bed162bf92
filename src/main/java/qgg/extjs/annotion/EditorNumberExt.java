package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能说明： 数字框扩展属性
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorNumberExt {

    /**
     * 操作小数点的位数
     *
     * @return
     */
    public int decimalPrecision() default 0;

    /**
     * @return 是否允许为空
     */
    public boolean allowBlank() default true;

    /**
     * @return 允许绑定键盘事件
     */
    public boolean enableKeyEvents() default true;

    /**
     * 允许的最大最小值
     *
     * @return
     */
    public double minValue() default -999999999.9999;

    /**
     * @return
     */
    public double maxValue() default 999999999.9999;
}
