/*
 * Column length limits that DbVarchar and its subclasses read unqualified by implementing this
 * package-private interface.
 */
package gg.zenvitix.jpscore.db.def.varchar;

interface ColLength {

    int cIpv6 = 39;

    int cPluginName = 15;
    int cServerName = 16;

    int mServerId = 8;
    int mPlayerName = 16;
    int mTownName = 32;

    /**
     * Evaluates to max(16, 32) = 32.
     */
    int mAccountUserName = Math.max(mPlayerName, mTownName);

    int mSysStrVal = 25;

    int tPassBookNote = 50;
    int tTrnRelNote = 25;

    int fMakeTranErrMsg = 50;
}
