// Stand-in for the uni-app runtime's parent container of a native component.
package io.dcloud.feature.uniapp.ui.component

open class AbsVContainer<T>
