/*
 * Node wraps a permission string so that nodes are passed typed rather than as bare strings.
 */
package gg.zenvitix.jpscore.command.def;

public interface IPermissionNode {
	public static class Node{
		private final String node;
		public Node(String permissionNode) {
			this.node = permissionNode;
		}
		public String get() {
			return node;
		}
	}
}
