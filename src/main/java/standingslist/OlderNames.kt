package standingslist

// The names this package's callers import, joined to the older screens' shared classes.
typealias StandingsItem = com.calvodex.formulae.features.championship.standings.StandingsItem
