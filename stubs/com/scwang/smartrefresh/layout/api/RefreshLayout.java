// Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served here):
// the listeners receive the layout under this type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
