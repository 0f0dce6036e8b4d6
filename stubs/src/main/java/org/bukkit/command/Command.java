// Stand-in of the Bukkit API (org.bukkit.command.Command).
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private String usageMessage;

    /**
     * Description and aliases are dropped here; Bukkit's Command keeps both.
     */
    protected Command(String name, String description, String usageMessage, java.util.List<String> aliases) {
        this.name = name;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }
}
