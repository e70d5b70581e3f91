/*
 * Throws NullPointerException with the message "content" for any argument.
 */
package androidx.constraintlayout.compose

fun checkContent(content: ArrayList<*>) {
    throw NullPointerException("content")
}
