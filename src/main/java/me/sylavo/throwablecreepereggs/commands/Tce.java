/*
 * Handles the tce command, whose subcommands are give and reload, and answers every outcome with a
 * configured message run through ChatFormat.colors. Player senders need tce.give or tce.reload.
 * Console senders skip permission checks but otherwise follow the same steps. Give builds a
 * creeper spawn egg from the Creeper-Egg config section and puts it in the target's inventory.
 * Reload replaces the shared static Core.config, so the throw listener's later lookups see the new
 * values. Every path returns true, so Bukkit never prints the command's usage text.
 */
package me.sylavo.throwablecreepereggs.commands;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import me.sylavo.throwablecreepereggs.main.Core;
import me.sylavo.throwablecreepereggs.utils.ChatFormat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SpawnEggMeta;

/**
 * Executor that Core attaches to the tce command; it keeps no state of its own and reads settings
 * from Core.config on each call.
 */
public class Tce implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Senders that are neither a player nor the console, such as command blocks, skip both
        // branches and get no reply.
        if (sender instanceof Player) {

            Player p = (Player) sender;

            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("give")) {
                    if (p.hasPermission("tce.give")) {
                        // Give needs three arguments, e.g. "/tce give Steve 16" gives args
                        // {"give", "Steve", "16"}; any further arguments are ignored.
                        if (args.length > 2) {
                            // The lookup returns null when no online player matches the name, and
                            // it is repeated on the next line to get the target.
                            if (Bukkit.getServer().getPlayer(args[1]) != null) {
                                Player playerTo = Bukkit.getServer().getPlayer(args[1]);

                                try {
                                    // The parse only checks the amount; a value like "ten" sends
                                    // the usage message, and the number is parsed again when the
                                    // stack is built.
                                    Integer.parseInt(args[2]);
                                } catch (NumberFormatException error) {
                                    p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-cmd-usage")));
                                    return true;
                                }

                                // The cast below relies on MONSTER_EGG items carrying
                                // SpawnEggMeta.
                                ItemStack item = new ItemStack(Material.MONSTER_EGG, Integer.valueOf(args[2]));
                                SpawnEggMeta itemMeta = (SpawnEggMeta) item.getItemMeta();

                                itemMeta.setSpawnedType(EntityType.CREEPER);
                                if (Core.config.getBoolean("Creeper-Egg.enchanted")) {
                                    itemMeta.addEnchant(Enchantment.DURABILITY, 1, false);
                                    itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                }
                                // PlayerInteract compares held eggs against this same coloured
                                // name when use-any-creeper-egg is off, so eggs given before the
                                // name is changed and reloaded are no longer throwable.
                                itemMeta.setDisplayName(ChatFormat.colors(Core.config.getString("Creeper-Egg.display-name")));
                                List<String> loreList = Lists.newArrayList();
                                for (String lore : Core.config.getStringList("Creeper-Egg.lore")) {
                                    loreList.add(ChatFormat.colors(lore));
                                }
                                // An empty or missing lore list leaves the egg without lore rather
                                // than setting an empty one.
                                if (!loreList.isEmpty()) {
                                    itemMeta.setLore(loreList);
                                }
                                // getItemMeta hands back a copy, so the edits only reach the stack
                                // once they are written back here.
                                item.setItemMeta(itemMeta);

                                // addItem returns the stacks that did not fit, keyed by argument
                                // index; with a single item passed, the key is 0.
                                Map<Integer, ItemStack> map = playerTo.getInventory().addItem(item);

                                if (!map.isEmpty()) {
                                    playerTo.getLocation().getWorld().dropItem(playerTo.getLocation(), map.get(0));
                                }

                                // The </amount> placeholder receives the raw argument text, and
                                // </player> receives the target's actual name.
                                p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.egg-given").replace("</amount>", args[2]).replace("</player>", playerTo.getName())));
                                return true;
                            } else {
                                p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-player")));
                                return true;
                            }
                        } else {
                            p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-cmd-usage")));
                            return true;
                        }
                    } else {
                        p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.no-permission-cmd")));
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    if (p.hasPermission("tce.reload")) {
                        // reloadConfig rereads config.yml from disk. Storing the fresh getConfig
                        // object in the static field is what makes other classes see the change.
                        Core.plugin.reloadConfig();
                        Core.config = Core.plugin.getConfig();
                        p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.reloaded-config")));
                        return true;
                    } else {
                        p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.no-permission-cmd")));
                        return true;
                    }
                } else {
                    // Any first argument other than give or reload lands here.
                    p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-argument")));
                    return true;
                }
            } else {
                // A bare "/tce" with no arguments gets the same reply as an unknown subcommand.
                p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-argument")));
                return true;
            }
        } else if (sender instanceof ConsoleCommandSender) {

            // Mirrors the player branch without permission checks; replies go through sender
            // instead of a Player.
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("give")) {
                    if (args.length > 2) {
                        if (Bukkit.getServer().getPlayer(args[1]) != null) {
                            Player playerTo = Bukkit.getServer().getPlayer(args[1]);

                            try {
                                Integer.parseInt(args[2]);
                            } catch (NumberFormatException error) {
                                sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-cmd-usage")));
                                return true;
                            }

                            ItemStack item = new ItemStack(Material.MONSTER_EGG, Integer.valueOf(args[2]));
                            SpawnEggMeta itemMeta = (SpawnEggMeta) item.getItemMeta();

                            itemMeta.setSpawnedType(EntityType.CREEPER);
                            if (Core.config.getBoolean("Creeper-Egg.enchanted")) {
                                itemMeta.addEnchant(Enchantment.DURABILITY, 1, false);
                                itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            }
                            itemMeta.setDisplayName(ChatFormat.colors(Core.config.getString("Creeper-Egg.display-name")));
                            List<String> loreList = Lists.newArrayList();
                            for (String lore : Core.config.getStringList("Creeper-Egg.lore")) {
                                loreList.add(ChatFormat.colors(lore));
                            }
                            if (!loreList.isEmpty()) {
                                itemMeta.setLore(loreList);
                            }
                            item.setItemMeta(itemMeta);

                            Map<Integer, ItemStack> map = playerTo.getInventory().addItem(item);

                            if (!map.isEmpty()) {
                                playerTo.getLocation().getWorld().dropItem(playerTo.getLocation(), map.get(0));
                            }

                            sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.egg-given").replace("</amount>", args[2]).replace("</player>", playerTo.getName())));
                            return true;
                        } else {
                            // An unknown target here reports Messages.invalid-sender, whereas
                            // players get Messages.invalid-player.
                            sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-sender")));
                            return true;
                        }
                    } else {
                        sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-cmd-usage")));
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // The console may reload without any permission check.
                    Core.plugin.reloadConfig();
                    Core.config = Core.plugin.getConfig();
                    sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.reloaded-config")));
                    return true;
                } else {
                    sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-argument")));
                    return true;
                }
            } else {
                sender.sendMessage(ChatFormat.colors(Core.config.getString("Messages.invalid-argument")));
                return true;
            }
        }
        // Reached only by sender types other than a player or the console.
        return true;
    }
}
