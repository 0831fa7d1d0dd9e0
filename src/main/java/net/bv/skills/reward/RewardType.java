package net.bv.skills.reward;

/**
 * Types of rewards that can be given when leveling up a skill.
 */
public enum RewardType {
    /**
     * Each constant carries a human-readable display name returned by getDisplayName.
     */
    ITEM("Item Grant"),
    BUFF("Buff/Effect"),
    ENCHANTMENT("Enchantment Boost"),
    ABILITY("Special Ability"),
    COMMAND("Command Execution"),
    MONEY("Money Reward"),
    UNLOCK_RECIPE("Unlock Recipe");
    
    private final String displayName;
    
    RewardType(String displayName) {
        this.displayName = displayName;
    }
    
    public String getDisplayName() {
        return displayName;
    }
}
