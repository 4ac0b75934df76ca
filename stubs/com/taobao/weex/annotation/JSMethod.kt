// Stand-in for the uni-app runtime's annotation of a method that a page may call.
package com.taobao.weex.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class JSMethod(val uiThread: Boolean = true)
