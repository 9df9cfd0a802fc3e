/*
 * Six-character node identifier column. Shorter input is space-padded, so "ab" is stored as "ab"
 * plus four spaces, and longer input is cut to six characters.
 */
package gg.zenvitix.jpscore.db.def.strChar;

import org.jetbrains.annotations.NotNull;

public final class NodeId extends DbChar {

    public NodeId(String nodeId) {
        super(nodeId, 6);
    }

    public static NodeId instance(@NotNull String nodeId) {
        return new NodeId(nodeId);
    }

    @Override
    public int hashCode ( ) {
        int hash = 27, key = 21;
        return hash * key
                + val.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NodeId objNodeId)
            return super.equals(objNodeId);
        return false;
    }
}
