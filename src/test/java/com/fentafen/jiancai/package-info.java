/** The application starts lazily, so that Host.start() can do the host's part first. */
@LazyApplication(LazyLoad.ON)
package com.fentafen.jiancai;

import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
