@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calvodex.formulae.common.extensions

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadBitmapImageContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // 0b10 shl 30 overflows to Int.MIN_VALUE, so this sets only bit 31 of label before
        // loadNotificationBitmap is re-entered.
        label = label or 0b10.shl(30)
        @Suppress("UNCHECKED_CAST")
        return (Context::loadNotificationBitmap as (Context?, Uri?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
