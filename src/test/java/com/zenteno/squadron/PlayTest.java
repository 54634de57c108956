/*
 * Drives whole ticks of play through GameTest and checks a stage's rules against the shared
 * statics and the play screen's pools: movement and fire, hits and drops, coin value, item
 * effects, lives and shields, the three skill buttons, and which shot classes each ship and bubble
 * level produces. Most tests set Boss.bulletsDisabled so that enemy fire cannot cost a life while
 * other rules are checked.
 */
package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.engine.core.npc.Npc;
import com.engine.core.shot.Type20Shot;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * Playing a stage: the ship, its fire, the waves, pickups, enemy bullets and the skills.
 */
public class PlayTest extends GameTest {
    @Test
    public void shipFliesInFollowsTheFingerAndFiresAtTheWaves() throws Exception {
        play();
        // After play the state is 20 and the fly-in has ended at y 600.
        assertEquals(20, activity.state);
        assertEquals(0, PlayerShip.phase);
        assertEquals(600f, PlayerShip.posY, 0f);

        Boss.bulletsDisabled = true;
        dragShipTo(200, 560);
        tick(5);
        // Five ticks are enough for the ship to reach the finger exactly and to have fired.
        assertEquals(200f, PlayerShip.posX, 0f);
        assertEquals(560f, PlayerShip.posY, 0f);
        assertTrue(screen().shots.count > 0);

        tick(300);
        saveFrame("play");
        assertTrue("waves came", EnemyManager.enemyCount > 0);
        assertTrue("enemies died to the shots", GameScreen.score > 0);
        // Coins may already have been collected, so gold earned counts as well.
        assertTrue("they dropped coins", screen().coins.count > 0
                || screen().goldEarned > 0);
    }

    @Test
    public void enemyTakesHitsThenDiesForScoreCoinsAndAnExplosion() {
        play();
        // The new enemy is appended, so it sits at index enemyCount - 1.
        screen().stage.spawn(30, 240, 300, 0, 0, 0);
        Npc tank = screen().stage.enemies[EnemyManager.enemyCount - 1];
        int score = GameScreen.score;
        int coins = screen().coins.count;

        // y 400 is 100 below the centre and misses; y 330, 30 below, hits, and that first hit only
        // sets the flash.
        assertFalse(tank.hitTest(240, 400, 10, screen()));
        assertTrue(tank.hitTest(240, 330, 10, screen()));
        assertTrue(tank.alive);
        assertTrue(tank.flashTimer > 0);
        // Fourteen more hits, fifteen in all, kill it, and a dead enemy reports no further hits.
        for (int i = 1; i < 15; i++) {
            tank.hitTest(240, 300, 10, screen());
        }
        assertFalse(tank.alive);
        assertFalse(tank.hitTest(240, 300, 10, screen()));
        // The kill is worth 1000 points, 10 coins and at least one explosion particle.
        assertEquals(score + 1000, GameScreen.score);
        assertEquals(coins + 10, screen().coins.count);
        assertTrue(screen().particles.count > 0);
    }

    @Test
    public void coinsAndItemsArePickedUpAtTheShip() {
        play();
        float gold = GameScreen.goldCount;
        // A coin dropped on the ship is collected within one tick and adds 1 gold.
        screen().coins.scatter(PlayerShip.posX, PlayerShip.posY);
        tick(1);
        assertEquals(gold + 1, GameScreen.goldCount, 0f);

        // With upgrade 0 at level 1 a coin is worth 1.5, so the total gain is 2.5.
        UpgradeScreen.upgradeCounts[0] = 1;
        screen().coins.scatter(PlayerShip.posX, PlayerShip.posY);
        tick(1);
        assertEquals(gold + 2.5f, GameScreen.goldCount, 0f);

        // A colour-2 item sets bubbleState 2 at wing level 0; three more raise the wings only to
        // 2.
        dropItem(2);
        assertEquals(2, PlayerShip.bubbleState);
        assertEquals(0, PlayerShip.wingLevel);
        for (int i = 0; i < 3; i++) {
            dropItem(2);
        }
        assertEquals(2, PlayerShip.bubbleState);
        assertEquals("wings capped at 2", 2, PlayerShip.wingLevel);
    }

    private void dropItem(int colour) {
        screen().items.dropAt(PlayerShip.posX, PlayerShip.posY);
        // The item is appended, so the last slot is the one just dropped; its colour is set before
        // the tick that picks it up.
        screen().items.items[screen().items.count - 1].frameIndex = colour;
        tick(1);
        assertEquals(0, screen().items.count);
    }

    @Test
    public void enemyBulletCostsALifeUnlessAShieldTakesIt() {
        play();
        Boss.bulletsDisabled = true;
        // First come 90 ticks with fire held off. The bullet pool is emptied before each shot, so
        // only the test's bullet can hit.
        tick(90);
        Boss.bulletsDisabled = false;
        screen().bullets.clear();

        bulletAtShip();
        // The first hit costs a life, marks the stage as having lost one, and sends the ship back
        // in at phase -1.
        assertEquals(2, GameScreen.lives);
        assertTrue(screen().finished);
        assertEquals("the ship comes back", -1, PlayerShip.phase);

        // Straight after, the spawn shield takes the hit.
        bulletAtShip();
        assertEquals("spawn shield", 2, GameScreen.lives);

        // After 110 ticks the spawn shield is gone, so a stored shield (upgrade 4) is spent
        // instead, giving over 100 shield ticks.
        tick(110);
        UpgradeScreen.upgradeCounts[4] = 1;
        bulletAtShip();
        assertEquals("stored shield", 2, GameScreen.lives);
        assertEquals(0, UpgradeScreen.upgradeCounts[4]);
        assertTrue(screen().player.shieldTicks > 100);
    }

    private void bulletAtShip() {
        screen().bullets.clear();
        // The bullet is placed on the ship itself, so one tick is enough to register the hit.
        screen().bullets.addBullet(1, PlayerShip.posX, PlayerShip.posY, 0, 0, 0);
        tick(1);
    }

    @Test
    public void skillsShieldCrashAndStrike() {
        UpgradeScreen.upgradeCounts[3] = 1;
        UpgradeScreen.upgradeCounts[4] = 1;
        Resources.superCharges = 1;
        play();

        // The skill column sits at x 60: y 470 is the shield, y 560 the crash and y 660 the
        // strike.
        tap(60, 470, 1);
        assertEquals(0, UpgradeScreen.upgradeCounts[4]);
        assertTrue(screen().player.shieldTicks > 100);
        // Using a skill marks itemUsed, which withholds the stage bonus.
        assertTrue(screen().itemUsed);

        tap(60, 560, 1);
        assertTrue(screen().player.crashing);
        // The crash is paid from the super charge, so tokens stay at 0.
        assertEquals(0, Resources.tokens);
        tick(1);
        assertTrue("full power", screen().player.weapons.poweredUp);
        // The crash ends within 140 ticks. Once the only super charge is spent, a tap starts no
        // new crash, as the check one tick after the last tap shows.
        tick(140);
        assertFalse(screen().player.crashing);
        tap(60, 560, 140);
        assertFalse(screen().player.crashing);
        assertTrue("the one super charge is spent", screen().rechargeTimer < 20);
        tap(60, 560, 1);
        assertFalse(screen().player.crashing);

        screen().stage.spawn(1, 240, 300, 0, 0, 0);
        Npc enemy = screen().stage.enemies[EnemyManager.enemyCount - 1];
        screen().bullets.addBullet(1, 240, 200, 0, 1, 0);
        // The strike needs upgrade 3. It clears enemy bullets and refuses new ones while
        // Boss.active, and within 90 ticks it ends with every enemy on screen hit.
        tap(60, 660, 1);
        assertTrue(Boss.active);
        assertEquals(0, UpgradeScreen.upgradeCounts[3]);
        assertEquals(0, screen().bullets.count);
        screen().bullets.addBullet(1, 240, 200, 0, 1, 0);
        assertEquals("no enemy fire", 0, screen().bullets.count);
        tick(90);
        assertFalse(Boss.active);
        assertFalse(Boss.bulletsDisabled);
        assertFalse("every enemy on screen was hit", enemy.alive);
    }

    @Test
    public void chosenShipIsDrawnAndFiresItsOwnWeapons() {
        // On the menu, a tap at 330,460 chooses ship 4.
        tap(330, 460, 1);
        assertEquals(4, PlayerShip.shipType);
        play();
        Boss.bulletsDisabled = true;
        // At bubble level 1, ship 4's fire must include a Type20Shot.
        PlayerShip.bubbleState = 1;
        tick(80);
        boolean found = false;
        for (int i = 0; i < screen().shots.count; i++) {
            found |= screen().shots.projectiles[i] instanceof Type20Shot;
        }
        assertTrue(found);
        // The pixel 30 left of and 35 below the ship's centre must be ship 4's body colour.
        int body = frame().getPixel((int) PlayerShip.posX - 30, (int) PlayerShip.posY + 35);
        assertEquals("ship 4's body", 0xff3080ff, body);
    }

    @Test
    public void twelveWeaponsTogetherFireEveryShotType() {
        play();
        ProjectileManager pm = screen().shots;
        Set<Class<?>> kinds = new HashSet<>();
        // 4 ships times 3 bubble levels make the twelve weapons. Each fires 8 times after the pool
        // is cleared, and together they must produce 9 distinct projectile classes.
        for (int ship = 1; ship <= 4; ship++) {
            for (int bubble = 0; bubble <= 2; bubble++) {
                pm.clear();
                for (int t = 0; t < 8; t++) {
                    screen().player.weapons.fire(pm, 240, 600, ship, bubble, 0);
                }
                assertTrue(ship + "/" + bubble, pm.count > 0);
                for (int i = 0; i < pm.count; i++) {
                    kinds.add(pm.projectiles[i].getClass());
                }
            }
        }
        assertEquals(9, kinds.size());
    }
}
