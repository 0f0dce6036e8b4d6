package me.calrovo.Files;

/**
 * Placeholder for the players' files; each player's data is read and written through
 * PlayerFileMethods.
 */
public class Players {

}
