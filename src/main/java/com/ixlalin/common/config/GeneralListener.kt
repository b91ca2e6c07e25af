/*
 * A generic callback that receives a value of type T through onClick.
 */
package com.ixlalin.common.config

interface GeneralListener<T> {
    fun onClick(data: T)
}
