/*
 * Handles tab completion for the plugin's root command and splits the work by argument position.
 * At the first argument it builds the list of subcommands the sender is allowed to use. From the
 * second argument on, it looks up the lowercased first argument in a map of handlers filled once
 * in the constructor. It passes the whole args array to that handler. Unknown subcommands,
 * subcommands with no handler such as toggle, help or settings, and an empty args array all get an
 * empty list.
 */
package me.Seldazo.wanderingTraderAnnouncer.Commands.TabCompleter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Seldazo.wanderingTraderAnnouncer.Utility.Permissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WTATabCompleter implements TabCompleter {


    /**
     * Keys must be lowercase, because the lookup lowercases args[0] before searching.
     */
    private final Map<String, FurtherTabCompleter> furtherSuggestions = new HashMap<>();

    public WTATabCompleter() {
        registerFurtherSuggestions();
    }

    /**
     * Registers further sugestions whenever necessary for a tab completion.
     */
    private void registerFurtherSuggestions() {
        // Each handler is created once and reused for every completion request, so handlers must
        // not keep per-request state.
        furtherSuggestions.put("announcements", new AnnouncementsTabCompleter());
        furtherSuggestions.put("reload", new ReloadTabCompleter());
        // Add other subcommands as necessary
    }

    @Nullable
    @Override
    public List<String> onTabComplete(final @NotNull CommandSender sender, final @NotNull Command command, final @NotNull String label, final @NotNull String @NotNull [] args) {

        // First entered command, WTA only has one argument
        if (args.length == 1) {

            // Four primary suggestions
            final ArrayList<String> commands = new ArrayList<>();
            // Built fresh on every call. It is a HashMap, so toggle, reload, help and settings are
            // added in no fixed order. Only announcements is sure to come first when present.
            final Map<String, String> suggestions = new HashMap<>();
            suggestions.put("toggle", Permissions.ANNOUNCEMENTS_TOGGLE.getPermission());
            suggestions.put("reload", Permissions.RELOAD.getPermission());
            suggestions.put("help", Permissions.HELP.getPermission());
            suggestions.put("settings", Permissions.SETTINGS.getPermission());

            // Announcements is a little bit different since it has three actions instead of just one
            // So the permission check must change from the standard hasPermission() in one check to the || or ||

            // Check if the sender has permission for any of the announcements actions
            if (sender.hasPermission(Permissions.ANNOUNCEMENTS_ENABLE.getPermission()) ||
                    sender.hasPermission(Permissions.ANNOUNCEMENTS_DISABLE.getPermission()) ||
                    sender.hasPermission(Permissions.ANNOUNCEMENTS_CHECK.getPermission())) {
                // Added once if the sender holds any one of the three actions. Announcements has
                // no single permission of its own to put in the map.
                commands.add("announcements");
            }

            // Only add suggestions that the sender has permission for.
            for (Map.Entry<String, String> entry : suggestions.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (sender.hasPermission(value)) {
                    commands.add(key);
                }
            }

            return commands;

            // Entered second command, only if the first argument suggestions have already been handled maps to another class for tab completion
        } else if (args.length >= 2) {
            // Get handler for the subcommand
            FurtherTabCompleter suggestion = furtherSuggestions.get(args[0].toLowerCase()); // Subcommand
            // Null when no handler is registered. For example, "/wta Toggle x" gives "toggle",
            // which has no entry, so the method falls through to the empty list.
            if (suggestion != null) {
                return suggestion.tabComplete(sender, args); // Call the method for further suggestions
            }
        }


        // For any other cases or invalid sub-commands calls, return an empty List
        return List.of();
    }
}
