/*
 * Fixed list of teams, each pairing a display name with a TeamColor built from two six-digit hex
 * colour strings and a boolean flag.
 */
package com.calvodex.formulae.sports_domain.entity;

public enum TeamBrand {
    /**
     * Hex strings carry no leading '#'; several entries repeat one string for both colours, and
     * the flag varies per team.
     */
    Abt("Abt", new TeamColor("000000", "ffffff", true)),
    Maserati("Maserati", new TeamColor("001489", "ffffff", true)),
    McLaren("McLaren", new TeamColor("ff8000", "ff8000", false)),
    AvalancheAndretti("Andretti", new TeamColor("ed3124", "ffffff", true)),
    MercedesEQ("Mercedes", new TeamColor("ffffff", "009ee0", false)),
    Nio333("NIO", new TeamColor("003c64", "da4034", true)),
    ERT("ERT", new TeamColor("3c3c3c", "eaff1b", true)),
    DsTeCheetah("DS", new TeamColor("cba65f", "cba65f", false)),
    EnvisionRacing("Envision", new TeamColor("00be26", "00be26", false)),
    NissanEDams("Nissan", new TeamColor("ffffff", "c3002f", false)),
    JaguarTCSRacing("Jaguar", new TeamColor("ffffff", "000000", false)),
    DragonPenskeAutosport("DRAGON", new TeamColor("ffffff", "e0001b", false)),
    MahindraRacing("Mahindra", new TeamColor("dd052b", "393536", true)),
    TagHeuerPorsche("TAG", new TeamColor("d5001c", "d5001c", false)),
    RokitVenturiRacing("ROKiT", new TeamColor("000000", "ffffff", true)),
    /**
     * Unknown carries an empty name and the same colour string twice.
     */
    Unknown("", new TeamColor("8C8C8C", "8C8C8C", true));

    /**
     * Companion declares no members, so this field adds nothing beyond the enum's own values() and
     * valueOf().
     */
    public static final Companion Companion = new Companion();
    public final TeamColor colors;
    public final String teamName;

    /**
     * Stores both values as given, with no check on the name or colours.
     */
    TeamBrand(String teamName, TeamColor teamColor) {
        this.teamName = teamName;
        this.colors = teamColor;
    }

    public static final class Companion {}
}
