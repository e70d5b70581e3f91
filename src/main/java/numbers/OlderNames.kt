package numbers

// The names this package's callers import, joined to the older screens' shared helpers.

fun orZero(value: Int?): Int = value ?: 0
