package com.calvodex.formulae.common_domain;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.b0;
import kotlin.collections.t;
import kotlin.collections.z;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Mapper<From, To> {
    public abstract To map(From From);

    @NotNull
    public final List<To> mapList(@Nullable List<? extends From> list) {
        List result;
        if (list != null) {
            ArrayList items = z.D(list);
            ArrayList arrayList = new ArrayList(t.n(items, 10));
            result = arrayList;
            for (Object item : items) {
                arrayList.add(map((From) item));
            }
        } else {
            result = b0.a_4;
        }
        return result;
    }
}
