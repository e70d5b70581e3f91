package raceresults

// The names this package's callers import, joined to the older screens' classes.
typealias RaceResultItem = results.RaceResultItem
typealias ResultsAdapter = results.ResultsAdapter
typealias RaceResultsViewModel = results.RaceResultsViewModel
