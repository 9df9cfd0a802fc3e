/*
 * Holds one instance, created when the class loads and reached only through getInstance, that
 * carries the IStrConst string constants.
 */
package pro.eng.yui.yuiframe.consts.impl;

import pro.eng.yui.yuiframe.consts.IStrConst;

/**
 * StringConst
 *
 */
public final class StringConst implements IStrConst {

    private StringConst() {

    }

    /**
     * singleton
     */
    private final static StringConst instance = new StringConst();

    /**
     * インスタンス取得
     * @return インスタンス
     */
    public static StringConst getInstance() {
        // Each call returns that same shared instance.
        return instance;
    }
}
