/*
 * Builds the My Phone card click handlers. Each function wraps its Context in a new Ref.ObjectRef
 * through contextRef and passes that holder to the matching handler.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import android.content.Context
import kotlin.jvm.internal.Ref

/** The My Phone tab's click handlers: gear, CPU, RAM and battery cards. */
private fun contextRef(context: Context): Ref.ObjectRef<Context> {
    val ref = Ref.ObjectRef<Context>()
    ref.element = context
    return ref
}

fun myPhoneClick1(context: Context): () -> Unit = MyPhoneSettingsClick(contextRef(context))

fun myPhoneClick2(context: Context): () -> Unit = MyPhoneCpuClick(contextRef(context))

fun myPhoneClick4(context: Context): () -> Unit = MyPhoneRamClick(contextRef(context))

fun myPhoneClick6(context: Context): () -> Unit = MyPhoneBatteryClick(contextRef(context))
