/*
 * Account identifier that wraps a UUID string through UuidStr; toString returns that stored string
 * unchanged.
 */
package gg.zenvitix.jpscore.economy.bank.def;

import gg.zenvitix.jpscore.define.UuidStr;

import java.util.UUID;

public class AccountId extends UuidStr {

    public AccountId(UUID uid) {
        super(uid);
    }

    public AccountId(String uid) {
        super(uid);
    }

    @Override
    public String toString() {
        return get();
    }
}
