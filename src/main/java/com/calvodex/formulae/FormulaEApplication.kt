package com.calvodex.formulae

/** The older version's name for the application class. */
typealias FormulaEApplication = FormEApplication
