// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.scores;

public class Score {
    private int score;

    public void m_83393_(int amount) { score += amount; }
    public int m_83400_() { return score; }
    @Override
    public String toString() { return String.valueOf(score); }
}
