/*
 * Base for one-way conversions: a subclass supplies map for one value and inherits mapList to
 * convert whole lists with it.
 */
package com.calvodex.formulae.common_domain;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Mapper<From, To> {
    public abstract To map(From From);

    /**
     * A null list gives an empty list, and null elements are dropped before mapping. Order is
     * kept, so [a, null, b] becomes [map(a), map(b)] and the result can be shorter than the input.
     */
    @NotNull
    public final List<To> mapList(@Nullable List<? extends From> list) {
        List result;
        if (list != null) {
            List items = CollectionsKt.filterNotNull(list);
            ArrayList arrayList = new ArrayList(items.size());
            result = arrayList;
            for (Object item : items) {
                arrayList.add(map((From) item));
            }
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }
}
