// Stand-in for Bukkit's SpawnEggMeta.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemFlag;

public class SpawnEggMeta {

    private String displayName;
    private List<String> lore;
    private final List<Object> enchantsAndFlags = new ArrayList<>();
    private EntityType spawnedType;

    public EntityType getSpawnedType() { return spawnedType; }

    public void setSpawnedType(EntityType type) { this.spawnedType = type; }

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { this.displayName = name; }

    public void setLore(List<String> lore) { this.lore = lore; }

    /**
     * Always adds and returns true, with no level check; Bukkit checks the level unless told not
     * to and replaces an existing level.
     */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) { return enchantsAndFlags.add(enchant + " " + level); }

    public void addItemFlags(ItemFlag... itemFlags) { Collections.addAll(enchantsAndFlags, (Object[]) itemFlags); }

    @Override
    public String toString() { return "\"" + displayName + "\" " + lore + " " + enchantsAndFlags + " spawns " + spawnedType; }
}
