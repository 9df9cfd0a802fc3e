/*
 * Passes either a UUID or its string form straight to UuidStr and adds no behaviour.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import gg.zenvitix.jpscore.define.UuidStr;

import java.util.UUID;

public class UserUuid extends UuidStr {
    public UserUuid(UUID uid) {
        super(uid);
    }

    public UserUuid(String uid) {
        super(uid);
    }
}
