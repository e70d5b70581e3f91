package races

// The names this package's callers import, joined to the older screens' classes.
typealias RacesViewModel = n6.RacesViewModel
