// Stand-in for DoKit's BaseNode, a node of its tree lists.
package com.didichuxing.doraemonkit.widget.brvah.entity.node;

public abstract class BaseNode {
}
