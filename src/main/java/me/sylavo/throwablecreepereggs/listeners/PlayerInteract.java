/*
 * Turns a left-click in the air with a creeper spawn egg into a thrown egg that explodes. One egg
 * is taken from the hand, and a single-egg copy is dropped from the eye with forward velocity and
 * tagged is-tce. After time-to-explode seconds, a frozen creeper is mounted on the item and the
 * priming sound plays. Three ticks later the explosion fires and both entities are removed. When
 * use-any-creeper-egg is off, only eggs whose display name equals the configured name are thrown.
 * Right-clicking a block with any creeper egg is cancelled unless allow-placement-of-egg is set.
 */
package me.sylavo.throwablecreepereggs.listeners;

import me.sylavo.throwablecreepereggs.main.Core;
import me.sylavo.throwablecreepereggs.utils.ChatFormat;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SpawnEggMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerInteract implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Left-clicking a block is neither of the handled actions, so it does nothing here.
        if (e.getAction() == Action.LEFT_CLICK_AIR) {
            Player p = e.getPlayer();

            if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().getType() == Material.MONSTER_EGG) {
                // The clone set to one egg becomes the thrown entity, while the held stack is
                // reduced by one separately below.
                ItemStack item = p.getInventory().getItemInMainHand().clone();
                item.setAmount(1);

                if (!Core.config.getBoolean("Options.use-any-creeper-egg")) {
                    // An egg without meta or without a display name is rejected first, so the
                    // later name comparison never runs on a missing name.
                    if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
                        return;
                    }
                }

                SpawnEggMeta itemMeta = (SpawnEggMeta) item.getItemMeta();

                if (itemMeta.getSpawnedType() == EntityType.CREEPER) {

                    if (!Core.config.getBoolean("Options.use-any-creeper-egg")) {
                        // The comparison is exact, after colour codes are converted, so any egg
                        // renamed to something else is not thrown.
                        if (!itemMeta.getDisplayName().equals(ChatFormat.colors(Core.config.getString("Creeper-Egg.display-name")))) {
                            return;
                        }
                    }
                    if (!p.hasPermission("tce.throw")) {
                        p.sendMessage(ChatFormat.colors(Core.config.getString("Messages.no-permission-throw")));
                        return;
                    }
                    p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);

                    Item droppedItem = p.getWorld().dropItem(p.getEyeLocation(), item);
                    droppedItem.setInvulnerable(true);
                    // A pickup delay of 999999 ticks outlasts the fuse so nobody collects the egg,
                    // and invulnerability keeps damage from destroying it.
                    droppedItem.setPickupDelay(999999);
                    // The normalized look direction gives a launch speed of one block per tick.
                    droppedItem.setVelocity(p.getEyeLocation().getDirection().normalize());
                    // onDisable in Core looks for this tag when removing leftover throws.
                    droppedItem.setMetadata("is-tce", new FixedMetadataValue(Core.plugin, true));

                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // The delay below counts ticks at 20 per second, so a time-to-explode
                            // of 3 waits 60 ticks before this runs.
                            Creeper creeper = (Creeper) droppedItem.getWorld().spawnEntity(droppedItem.getLocation(), EntityType.CREEPER);
                            // Riding the item makes the creeper follow its flight; with AI off and
                            // invulnerability on, the creeper neither moves on its own nor dies
                            // before the blast.
                            droppedItem.addPassenger(creeper);
                            creeper.setAI(false);
                            creeper.setInvulnerable(true);
                            creeper.getLocation().getWorld().playSound(creeper.getLocation(), Sound.ENTITY_CREEPER_PRIMED, 1, 1);
                            creeper.setMetadata("is-tce", new FixedMetadataValue(Core.plugin, true));

                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    // The size is read at detonation time, so a reload during the
                                    // fuse applies the new value; the int is passed as the
                                    // explosion power.
                                    droppedItem.getWorld().createExplosion(droppedItem.getLocation(), Core.config.getInt("Options.explosion-size"));
                                    creeper.remove();
                                    droppedItem.remove();
                                }
                            }.runTaskLater(Core.plugin, 3L);
                        }
                    }.runTaskLater(Core.plugin, 20L * Core.config.getInt("Options.time-to-explode"));

                }
            }
        } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Player p = e.getPlayer();

            if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().getType() == Material.MONSTER_EGG) {
                SpawnEggMeta itemMeta = (SpawnEggMeta) p.getInventory().getItemInMainHand().getItemMeta();
                if (itemMeta.getSpawnedType() == EntityType.CREEPER) {
                    // This applies to every creeper egg, named or not, and only blocks the click
                    // on a block.
                    if (!Core.config.getBoolean("Options.allow-placement-of-egg")) {
                        e.setCancelled(true);
                    }
                }
            }
        }
    }
}
