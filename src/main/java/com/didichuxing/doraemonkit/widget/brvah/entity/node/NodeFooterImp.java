/*
 * Lets a node expose an optional footer node; null means no footer.
 */
package com.didichuxing.doraemonkit.widget.brvah.entity.node;

import org.jetbrains.annotations.Nullable;

public interface NodeFooterImp {
    @Nullable
    BaseNode getFooterNode();
}
