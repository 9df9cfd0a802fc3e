package pro.eng.yui.yuiframe.consts;

/**
 * IStrConst
 *
 */
public interface IStrConst {

    /**
     * 空文字
     */
    String EMPTY = "";

    /**
     * スペース文字
     */
    String SPACE = " ";
}
