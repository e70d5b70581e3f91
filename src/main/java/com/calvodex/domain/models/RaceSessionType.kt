/*
 * Lists session kinds, from practice and knockout qualifying rounds to the race and starting grid,
 * each tied to a fixed sessionName string.
 */
package com.calvodex.domain.models

/**
 * Every constant's sessionName is distinct: QUALIFICATION carries "QualifyingPracticeAll", for
 * example, while QUALI_FINAL carries "QualifyingResult".
 */
enum class RaceSessionType(val sessionName: String) {
    RACE("RaceResult"),
    SUPER_POLE("SuperPoleResults"),
    QUALIFICATION("QualifyingPracticeAll"),
    PRACTICE_3("Practice3"),
    PRACTICE_2("Practice2"),
    PRACTICE_1("Practice1"),
    STARTING_GRID("StartingGrid"),
    Q_FINAL("QualifyingKnockoutFinal"),
    Q_SEMI_1("QualifyingKnockoutSemiFinal1"),
    Q_SEMI_2("QualifyingKnockoutSemiFinal2"),
    QUARTER_1("QualifyingKnockoutQuarterFinal1"),
    QUARTER_2("QualifyingKnockoutQuarterFinal2"),
    QUARTER_3("QualifyingKnockoutQuarterFinal3"),
    QUARTER_4("QualifyingKnockoutQuarterFinal4"),
    GROUP_A("QualifyingKnockoutGroupA"),
    GROUP_B("QualifyingKnockoutGroupB"),
    FASTEST_LAP("FastestLap"),
    QUALI_FINAL("QualifyingResult"),
    OTHER("Other");
}
