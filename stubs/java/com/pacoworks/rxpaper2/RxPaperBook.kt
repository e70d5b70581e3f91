// Stand-in for RxPaper2 (com.pacoworks:rxpaper2, not served by the reachable registry): the members the
// older version's repositories call, over an in-memory key-value book per name (no disk persistence).
package com.pacoworks.rxpaper2

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class RxPaperBook private constructor(private val book: MutableMap<String, Any>) {

    fun <T : Any> write(key: String, value: T): Completable = Completable.fromAction { book[key] = value }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> read(key: String): Single<T> = Single.fromCallable {
        book[key] as T? ?: throw IllegalArgumentException("Key $key not found")
    }

    fun delete(key: String): Completable = Completable.fromAction { book.remove(key) }

    fun keys(): Single<List<String>> = Single.fromCallable { book.keys.toList() }

    fun destroy(): Completable = Completable.fromAction { book.clear() }

    companion object {
        private val books = ConcurrentHashMap<String, MutableMap<String, Any>>()

        @JvmStatic
        fun init(context: Context) = Unit

        /** The default book. */
        @JvmStatic
        fun with(): RxPaperBook = with("io.paperdb")

        @JvmStatic
        fun with(name: String): RxPaperBook = RxPaperBook(books.getOrPut(name) { ConcurrentHashMap() })
    }
}
