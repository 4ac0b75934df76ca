// Stand-in for the uni-app runtime's data of a native component.
package io.dcloud.feature.uniapp.ui.action

open class AbsComponentData<T>
