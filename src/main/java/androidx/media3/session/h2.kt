/*
 * Runs one of four deferred tasks picked by a_4, with c_4, b_4, d and e holding inputs whose types
 * depend on the task. The two secondary constructors fix a_4 at 1 and 2 and place their arguments
 * in the fields those branches read. The tasks check session.k.i for a controller before handling
 * a bundle, or pass a list to a session callback. Another predicts an event name for a view from
 * its text and JSON data, and the last forwards a media event to a listener.
 */
package androidx.media3.session

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle

import java.util.Locale

import org.json.JSONObject

class h2(
    val c_4: Any?,
    val b_4: Any?,
    val d: Any?,
    val e: Any?,
    val a_4: Int
) : Runnable {
    /**
     * The subject goes to c_4 and the listener to b_4, so the argument order here differs from the
     * field order. Branch 1 reads them back from those same fields.
     */
    constructor(listener: w2.d, subject: z2, data: t4.c, extra: List<*>) : this(subject, listener, data, extra, 1)
    /**
     * The JSON view data goes to c_4, the listener to b_4, data to d and extra to e; branch 2
     * reads d as the path id and e as the button text.
     */
    constructor(subject: JSONObject, extra: String, listener: com.facebook.appevents.suggestedevents.f, data: String) : this(subject, listener, data, extra, 2)

    override fun run() {

        when (this.a_4) {
            0 -> {
                val session = this.c_4 as j2

                val controller = this.b_4 as w2.d

                val bundle = this.d as Bundle

                // When session.k.i returns false for code 50001 and this controller, the task ends
                // before the bundle reaches u4.j.
                if (!session.k.i(50001, controller)) {
                    return
                }
                u4.j(session.m.e_3, bundle)
                val sessionImpl = session.m
                androidx.media3.common.util.a.g(controller.d)
                synchronized(sessionImpl.a_4) {
                    throw NullPointerException()
                }
            }
            1 -> {
                val session = this.c_4 as z2

                val callback = this.d as t4.c

                val controller = this.b_4 as w2.d

                val list = this.e as List<*>
                // The callback runs only when session.g() returns false; otherwise the list is
                // dropped.
                if (!session.g()) {
                    callback.j(session.p_2, controller, list)
                }
            }
            2 -> {
                val viewData = this.c_4 as JSONObject

                val buttonText = this.e as String

                val listener = this.b_4 as com.facebook.appevents.suggestedevents.f

                val pathId = this.d as String
                try {
                    val applicationContext: Context = com.facebook.l.a()

                    // The app name is com.facebook.l.e_3 when it is set. Otherwise it is the
                    // application label: nonLocalizedLabel when labelRes is 0, else the string
                    // that labelRes names. Any exception while resolving the name gives an empty
                    // name.
                    val manifest_name: String? = try {
                        com.facebook.internal.v.d()
                        var name: String? = com.facebook.l.e_3
                        if (name == null) {
                            val applicationInfo: ApplicationInfo = applicationContext.applicationInfo
                            val i: Int = applicationInfo.labelRes
                            name = if (i == 0) {
                                applicationInfo.nonLocalizedLabel.toString()
                            } else {
                                applicationContext.getString(i)
                            }
                        }
                        name
                    } catch (unused: Exception) {
                        ""
                    }

                    // Lowercasing uses the default locale, so the same label can give different
                    // text on devices set to different locales.
                    val lowerName: String = manifest_name!!.lowercase(Locale.getDefault())

                    val features = com.facebook.appevents.suggestedevents.a.a(
                        lowerName,
                        viewData
                    )
                    val textInput = com.facebook.appevents.suggestedevents.a.c(buttonText, listener.d_3, lowerName)
                    // No prediction is made when no features could be built from the view data and
                    // name.
                    if (features != null) {
                        val predictions =
                            com.facebook.appevents.ml.c.c(com.facebook.appevents.ml.c.a.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(textInput))
                        if (predictions != null) {
                            // Only the first prediction is used. It is always recorded for pathId,
                            // and it is passed to f.a.b with the button text and features only
                            // when it is not other.
                            val prediction: String = predictions[0]
                            com.facebook.appevents.suggestedevents.b.a(pathId, prediction)
                            if (prediction != "other") {
                                com.facebook.appevents.suggestedevents.f.a.b(prediction, buttonText, features)
                            }
                        }
                    }
                } catch (unused3: Exception) {
                }
            }
            else -> {
                val dispatcher = this.c_4 as com.google.android.exoplayer2.source.x.a

                val eventListener = this.b_4 as com.google.android.exoplayer2.source.x

                val eventInfo = this.d as com.google.android.exoplayer2.source.p

                val eventData = this.e as com.google.android.exoplayer2.source.s
                // The listener receives the dispatcher's a and b along with the event info and
                // event data.
                eventListener.O(dispatcher.a, dispatcher.b, eventInfo, eventData)
            }
        }
    }

}
