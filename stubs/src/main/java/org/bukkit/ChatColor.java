// Stand-in for the Bukkit API's ChatColor.
package org.bukkit;

public enum ChatColor {
    BLUE, GREEN, RED, GRAY, YELLOW, WHITE;

    @Override
    public String toString(){
        return "\u00A7" + "9ac7ef".charAt(ordinal());
    }

    /**
     * Unlike Bukkit, the code letter keeps its case.
     */
    public static String translateAlternateColorCodes(char altColorChar, String texto){
        return texto.replaceAll(altColorChar + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }
}
