/*
 * Controls the player's ship: touch dragging, the flights in and out, firing, drawing and taking
 * hits. Its position and phase are static fields, so other code can read posX and posY.
 * resetState, beginFinale and hitTest set the phase, and update runs that phase each tick: -1
 * flies in from below, 0 is normal play, 10 counts down to the continue screen, and 20 and 21 fly
 * the ship off the top. beginDrag, dragTo and endDrag only record touch points, and update turns
 * them into movement and banking. loadAllImages must run before render or drawShadow, because both
 * draw from the sprite arrays it fills.
 */
package com.zenteno.squadron;

public final class PlayerShip
{
	GameScreen game;
	com.engine.core.weapons.WeaponSystem weapons;
	/**
	 * The largest distance the ship moves in one tick while following a drag, and also its climb
	 * per tick during the entry flight.
	 */
	float moveSpeed;
	/**
	 * The latest touch point. anchorX and anchorY mark how far the ship has followed it, so touch
	 * minus anchor is the movement still pending.
	 */
	float touchX;
	float anchorX;
	float touchY;
	float anchorY;
	/**
	 * stepX and stepY are reused: they hold the per-tick move in phase 0, stepX is the tick
	 * counter in phases 10 and 20, and stepY is the growing climb speed in phase 21.
	 */
	float stepX;
	float stepY;
	/**
	 * Invulnerability countdown in update ticks. While above zero a shield is drawn and a bullet
	 * within 75 units of the ship is absorbed.
	 */
	int shieldTicks;
	/**
	 * Bank frame from 2 (full left) to 12 (full right), with 6 level. render picks body column
	 * animFrame / 3, so 2 gives column 0, 6 to 8 give column 2 and 12 gives column 4.
	 */
	int animFrame;
	int counter;
	public boolean touching;
	public static int phase;
	/**
	 * Static, so other classes read the ship's position without holding a reference to it.
	 */
	public static float posX;
	public static float posY;
	/**
	 * While set, update fires at level 3 instead of wingLevel, drains the game's rechargeTimer and
	 * keeps the shield up.
	 */
	boolean crashing;
	/**
	 * Ship type from 1 to 4; row shipType - 1 of the sprite arrays belongs to it.
	 */
	public static int shipType = 1;
	public static int wingLevel = 0;
	public static int bubbleState = 0;
	public static int spreadLevel;
	final int maxHealth = 3;
	/**
	 * One row per ship type and one column per bank frame.
	 */
	com.engine.core.Sprite[][] bodyImages = new com.engine.core.Sprite[4][5];
	com.engine.core.Sprite[] effectImages = new com.engine.core.Sprite[10];
	com.engine.core.Sprite[] shadowImages = new com.engine.core.Sprite[4];
	com.engine.core.Sprite[] shieldImages = new com.engine.core.Sprite[4];
	/**
	 * Slot 2 stays empty, because ship type 3 draws specialImage instead of side pieces.
	 */
	com.engine.core.Sprite[] sideImages = new com.engine.core.Sprite[4];
	com.engine.core.Sprite specialImage;
	/**
	 * Advanced by each render call for ship type 3, not by update.
	 */
	float spinAngle = 0.0F;

	public PlayerShip(GameScreen gameScreen)
	{
		this.moveSpeed = 50.0F;
		this.game = gameScreen;
		this.weapons = new com.engine.core.weapons.WeaponSystem();
	}

	private void loadImages(int shipId)
	{
		// The shared effect and shield sprites load only on the first call; later calls skip them
		// and load just the requested ship.
		if (this.effectImages[0] == null)
		{
			this.effectImages[0] = com.engine.core.SpriteLoader.load("qcuooxlk9qiccc.png");
			this.effectImages[1] = com.engine.core.SpriteLoader.load("nindagkskkokbs.png");
			this.effectImages[2] = com.engine.core.SpriteLoader.load("ma0y4fmpzaqa271.png");
			this.effectImages[3] = com.engine.core.SpriteLoader.load("bdaaathoufx18hy.png");
			this.effectImages[4] = com.engine.core.SpriteLoader.load("phh.png");
			this.shieldImages[0] = com.engine.core.SpriteLoader.load("ulg.png");
			this.shieldImages[1] = com.engine.core.SpriteLoader.load("1oy.png");
			this.shieldImages[2] = com.engine.core.SpriteLoader.load("zsv.png");
			this.shieldImages[3] = com.engine.core.SpriteLoader.load("mxn.png");
		}

		// Ids outside 1 to 4 load nothing.
		switch (shipId)
		{
			case 1:
				this.bodyImages[0][0] = com.engine.core.SpriteLoader.load("n9sbcolz6.png");
				this.bodyImages[0][1] = com.engine.core.SpriteLoader.load("bfhohyoce.png");
				this.bodyImages[0][2] = com.engine.core.SpriteLoader.load("kzvmycp7z.png");
				this.bodyImages[0][3] = com.engine.core.SpriteLoader.load("kmsrog35g.png");
				this.bodyImages[0][4] = com.engine.core.SpriteLoader.load("ajcbqhrtp.png");
				this.sideImages[0] = com.engine.core.SpriteLoader.load("xokq.png");
				this.shadowImages[0] = com.engine.core.SpriteLoader.load("uz6mgryjk.png");
				break;
			case 2:
				this.bodyImages[1][0] = com.engine.core.SpriteLoader.load("pyjhw6pbs.png");
				this.bodyImages[1][1] = com.engine.core.SpriteLoader.load("jcdsrzdme.png");
				this.bodyImages[1][2] = com.engine.core.SpriteLoader.load("fjik9pmdm.png");
				this.bodyImages[1][3] = com.engine.core.SpriteLoader.load("dgjgapmjr.png");
				this.bodyImages[1][4] = com.engine.core.SpriteLoader.load("ejgycv3ji.png");
				this.sideImages[1] = com.engine.core.SpriteLoader.load("rxkv.png");
				this.shadowImages[1] = com.engine.core.SpriteLoader.load("arqrskgxv.png");
				break;
			case 3:
				this.bodyImages[2][0] = com.engine.core.SpriteLoader.load("atmxfdek9.png");
				this.bodyImages[2][1] = com.engine.core.SpriteLoader.load("a5dqnevjs.png");
				this.bodyImages[2][2] = com.engine.core.SpriteLoader.load("mqpafw4qd.png");
				this.bodyImages[2][3] = com.engine.core.SpriteLoader.load("0opas1phw.png");
				this.bodyImages[2][4] = com.engine.core.SpriteLoader.load("gbznkxagh.png");
				this.shadowImages[2] = com.engine.core.SpriteLoader.load("htbnx1coy.png");
				this.specialImage = com.engine.core.SpriteLoader.load("jxzmianx.png");
				break;
			case 4:
				this.bodyImages[3][0] = com.engine.core.SpriteLoader.load("ckcpvbdwr.png");
				this.bodyImages[3][1] = com.engine.core.SpriteLoader.load("kabsqcpxt.png");
				this.bodyImages[3][2] = com.engine.core.SpriteLoader.load("aj9r7yoos.png");
				this.bodyImages[3][3] = com.engine.core.SpriteLoader.load("bsppqpe8y.png");
				this.bodyImages[3][4] = com.engine.core.SpriteLoader.load("rci5nqztk.png");
				this.sideImages[3] = com.engine.core.SpriteLoader.load("1yaq.png");
				this.shadowImages[3] = com.engine.core.SpriteLoader.load("xmxyaajtb.png");
				break;
			default:
				break;
		}
	}

	private void stepLevel(int adjust)
	{
		// Moves animFrame one step: -1 moves it toward 2, 1 moves it toward 12, and 0 moves it
		// back toward 6. Releasing a drag therefore eases the bank back; for example 9 becomes 8,
		// 7 and then 6 over three ticks.
		switch (adjust)
		{
			case -1:
				if (this.animFrame > 2)
					this.animFrame--;

				break;
			case 0:
				if (this.animFrame < 6)
				{
					this.animFrame += 1;
				} else if (this.animFrame > 6)
				{
					this.animFrame--;
				}

				break;
			case 1:
				if (this.animFrame < 12)
					this.animFrame += 1;

		}
	}

	public final void reset()
	{
		this.resetState();
	}

	public final void render(float shipX, float shipY, int alpha)
	{
		// -256 sets every bit except the low byte, which carries the alpha; an alpha of 255 gives
		// -1.
		int rgba = alpha | -256;

		// Later draws cover earlier ones, so the order inside each case sets the layering; the
		// shield, drawn after the switch, covers the whole ship.
		switch (shipType)
		{
			case 1:
				GameUtil.draw(this.effectImages[2], shipX - 30.0F, 12.0F * GameActivity.random.nextFloat() + shipY, rgba);
				if (this.weapons.poweredUp)
				{
					// nextInt() % 2 is -1, 0 or 1, so the abs picks sprite 0 or 1 at random on
					// each frame, making the half-alpha power-up glow flicker.
					GameUtil.draw(this.effectImages[Math.abs(GameActivity.random.nextInt() % 2)], shipX - 108.0F, shipY - 125.0F, alpha / 2 | -256);
				}

				if (spreadLevel > 0)
				{
					// The side pieces move out from the centre as spreadLevel grows. For example,
					// level 2 places them 12 units left and right and 8 units up, before the
					// 20-unit sprite offset.
					GameUtil.draw(this.sideImages[0], shipX - (float) (spreadLevel * 6) - 20.0F, shipY - (float) (spreadLevel * 4) - 20.0F, rgba);
					GameUtil.draw(this.sideImages[0], (float) (spreadLevel * 6) + shipX - 20.0F, shipY - (float) (spreadLevel * 4) - 20.0F, rgba);
				}

				// Integer division groups the bank frames in threes; see animFrame.
				if (this.animFrame / 3 <= 0)
				{
					GameUtil.draw(this.bodyImages[0][0], shipX - 60.0F, shipY - 42.0F, rgba);
				} else if (this.animFrame / 3 < 2)
				{
					GameUtil.draw(this.bodyImages[0][1], shipX - 60.0F, shipY - 42.0F, rgba);
				} else if (this.animFrame / 3 < 3)
				{
					GameUtil.draw(this.bodyImages[0][2], shipX - 60.0F, shipY - 42.0F, rgba);
				} else if (this.animFrame / 3 < 4)
				{
					GameUtil.draw(this.bodyImages[0][3], shipX - 60.0F, shipY - 42.0F, rgba);
				} else
				{
					GameUtil.draw(this.bodyImages[0][4], shipX - 60.0F, shipY - 42.0F, rgba);
				}
				break;
			case 2:
				GameUtil.draw(this.effectImages[3], shipX - 30.0F, (float) 14 + shipY - 10.0F * GameActivity.random.nextFloat(), rgba);
				if (spreadLevel > 0)
				{
					// Each pair uses opposite values for the left and right piece. wingLevel 1 and
					// 2 each add another pair.
					GameUtil.drawRotated(this.sideImages[1], shipX - (float) (spreadLevel * 9), shipY - (float) (spreadLevel * 2), 20.0F, 20.0F, 0.0F, rgba);
					GameUtil.drawRotated(this.sideImages[1], shipX + (float)(spreadLevel * 9), shipY - (float)(spreadLevel * 2), -20.0F, 20.0F, 0.0F, rgba);
					if (wingLevel > 0)
					{
						GameUtil.drawRotated(this.sideImages[1], shipX - (float)(spreadLevel * 7), (float)(spreadLevel * 3) + shipY, 15.0F, 20.0F, 0.0F, rgba);
						GameUtil.drawRotated(this.sideImages[1], shipX + (float)(spreadLevel * 7), (float)(spreadLevel * 3) + shipY, -15.0F, 20.0F, 0.0F, rgba);
					}
					if (wingLevel > 1)
					{
						GameUtil.drawRotated(this.sideImages[1], shipX - (float)(spreadLevel * 14), (float)(spreadLevel * 1) + shipY, 25.0F, 20.0F, 0.0F, rgba);
						GameUtil.drawRotated(this.sideImages[1], shipX + (float)(spreadLevel * 14), (float)(spreadLevel * 1) + shipY, -25.0F, 20.0F, 0.0F, rgba);
					}
				}
				if (this.weapons.poweredUp)
				{
					GameUtil.draw(this.effectImages[Math.abs(GameActivity.random.nextInt() % 2)], shipX - 108.0F, shipY - 125.0F, alpha / 2 | -256);
				}
				if (this.animFrame / 3 <= 0)
				{
					GameUtil.draw(this.bodyImages[1][0], shipX - 50.0F, shipY - 50.0F, rgba);
				} else if (this.animFrame / 3 < 2)
				{
					GameUtil.draw(this.bodyImages[1][1], shipX - 50.0F, shipY - 50.0F, rgba);
				} else if (this.animFrame / 3 < 3)
				{
					GameUtil.draw(this.bodyImages[1][2], shipX - 50.0F, shipY - 50.0F, rgba);
				} else if (this.animFrame / 3 < 4)
				{
					GameUtil.draw(this.bodyImages[1][3], shipX - 50.0F, shipY - 50.0F, rgba);
				} else
				{
					GameUtil.draw(this.bodyImages[1][4], shipX - 50.0F, shipY - 50.0F, rgba);
				}
				break;
			case 3:
				if (this.weapons.poweredUp)
				{
					GameUtil.draw(this.effectImages[Math.abs(GameActivity.random.nextInt() % 2)], shipX - 108.0F, shipY - 140.0F, alpha / 2 | -256);
				}

				if (bubbleState == 0)
				{
					// A random scale in [0.9, 1.1) makes the bubble pulse while bubbleState is 0.
					float scale = 0.9F + 0.2F * GameActivity.random.nextFloat();
					GameUtil.drawScaled(this.effectImages[4], shipX, shipY - 35.0F, 61.0F, 58.0F, scale, scale, -1);
				}

				if (this.animFrame / 3 <= 0)
				{
					GameUtil.draw(this.bodyImages[2][0], shipX - 60.0F, shipY - 65.0F, rgba);
				} else if (this.animFrame / 3 < 2)
				{
					GameUtil.draw(this.bodyImages[2][1], shipX - 60.0F, shipY - 65.0F, rgba);
				} else if (this.animFrame / 3 < 3)
				{
					GameUtil.draw(this.bodyImages[2][2], shipX - 60.0F, shipY - 65.0F, rgba);
				} else if (this.animFrame / 3 < 4)
				{
					GameUtil.draw(this.bodyImages[2][3], shipX - 60.0F, shipY - 65.0F, rgba);
				} else
				{
					GameUtil.draw(this.bodyImages[2][4], shipX - 60.0F, shipY - 65.0F, rgba);
				}

				GameUtil.drawRotated(this.specialImage, shipX, shipY - 10.0F, this.spinAngle, 46.0F, 46.0F, rgba);
				// Adds 40 per drawn frame and wraps the value so it does not keep growing past
				// 360.
				this.spinAngle += 40.0F;
				if (this.spinAngle > 360.0F)
				{
					this.spinAngle -= 360.0F;
				}
				break;
			case 4:
				GameUtil.draw(this.effectImages[3], shipX - 30.0F, 10.0F + shipY - 10.0F * GameActivity.random.nextFloat(), rgba);

				if (this.weapons.poweredUp)
				{
					GameUtil.draw(this.effectImages[Math.abs(GameActivity.random.nextInt() % 2)], shipX - 108.0F, shipY - 125.0F, alpha / 2 | -256);
				}

				if (spreadLevel > 0)
				{
					GameUtil.draw(this.sideImages[3], shipX - (float) (spreadLevel * 10) - 20.0F, shipY - 20.0F, rgba);
					GameUtil.draw(this.sideImages[3], (float) (spreadLevel * 10) + shipX - 20.0F, shipY - 20.0F, rgba);
				}

				if (this.animFrame / 3 <= 0)
				{
					GameUtil.draw(this.bodyImages[3][0], shipX - 65.0F, shipY - 50.0F, rgba);
				} else if (this.animFrame / 3 < 2)
				{
					GameUtil.draw(this.bodyImages[3][1], shipX - 65.0F, shipY - 50.0F, rgba);
				} else if (this.animFrame / 3 < 3)
				{
					GameUtil.draw(this.bodyImages[3][2], shipX - 65.0F, shipY - 50.0F, rgba);
				} else if (this.animFrame / 3 < 4)
				{
					GameUtil.draw(this.bodyImages[3][3], shipX - 65.0F, shipY - 50.0F, rgba);
				} else
				{
					GameUtil.draw(this.bodyImages[3][4], shipX - 65.0F, shipY - 50.0F, rgba);
				}
		}

		if (this.shieldTicks > 0)
		{
			// Draws the base shield image plus one of frames 1 to 3, chosen by shieldTicks % 3, so
			// the overlay cycles as the countdown runs.
			GameUtil.draw(this.shieldImages[0], shipX - 69.0F, shipY - 69.0F, rgba);
			GameUtil.draw(this.shieldImages[this.shieldTicks % 3 + 1], shipX - 69.0F, shipY - 69.0F, rgba);
		}
	}

	public final void update(ProjectileManager projManager)
	{
		switch (phase)
		{
			// Entry flight: starting from resetState's y of 1500, the ship climbs 50 per tick and
			// reaches 600 after 18 ticks, where play begins.
			case -1:
				posY -= this.moveSpeed;
				if (posY <= 600.0F)
				{
					posY = 600.0F;
					phase = 0;
				}
				break;
			case 0:
				if (this.touching)
				{
					float deltaX = this.touchX - this.anchorX;
					float deltaY = this.touchY - this.anchorY;
					float dist = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
					// A short remainder is applied whole and the anchor snaps to the touch point.
					// A deltaX within 2 units counts as straight movement and eases the bank back.
					if (dist < this.moveSpeed)
					{
						if (Math.abs(deltaX) < 2.0F)
						{
							this.stepLevel(0);
						}
						else if (deltaX < 0.0F)
						{
							this.stepLevel(-1);
						}
						else
						{
							this.stepLevel(1);
						}

						posX += deltaX;
						posY += deltaY;
						this.anchorX = this.touchX;
						this.anchorY = this.touchY;
					}
					else
					{
						// Move at most moveSpeed per tick towards the touch point
						this.stepX = deltaX * this.moveSpeed / dist;
						this.stepY = deltaY * this.moveSpeed / dist;
						// For example, a pending delta of (0, -120) moves 50 on this tick and
						// leaves -70; the next tick leaves -20, which is then applied whole.
						posX += this.stepX;
						posY += this.stepY;
						// Advancing the anchor by the same step shrinks the pending delta, so the
						// ship keeps following after the finger stops moving.
						this.anchorX += this.stepX;
						this.anchorY += this.stepY;
						if (this.stepX < 0.0F)
						{
							this.stepLevel(-1);
						}
						else
						{
							this.stepLevel(1);
						}
					}
				}
				else
				{
					// With no touch, the bank eases back toward level.
					this.stepLevel(0);
				}

				// After any move, clamps the ship to 0..480 horizontally and 0..800 vertically.
				if (posX < 0.0F)
				{
					posX = 0.0F;
				}
				else if (posX > 480.0F)
				{
					posX = 480.0F;
				}

				if (posY < 0.0F)
				{
					posY = 0.0F;
				}
				else if (posY > 800.0F)
				{
					posY = 800.0F;
				}

				if (!this.crashing)
				{
					this.weapons.fire(projManager, posX, posY, shipType, bubbleState, wingLevel);
				} else
				{
					// Full-power fire drains the gauge until it runs out
					this.weapons.fire(projManager, posX, posY, shipType, bubbleState, 3);
					// This runs on every crashing tick: the gauge drops by 8 and the shield is
					// reset to 10, so it never lapses while crashing lasts.
					this.game.rechargeTimer -= 8;
					this.shieldTicks = 10;
					// Crashing ends either way; the gauge is refilled to 800 only while
					// superCharges is above zero, and each refill spends one.
					if (this.game.rechargeTimer <= 0)
					{
						if(Resources.superCharges > 0)
						{
							Resources.superCharges--;
							this.game.rechargeTimer = 800;
						}
						else
						{
							this.game.rechargeTimer = 0;
						}
						this.shieldTicks = 0;
						crashing = false;
					}
				}
				break;
			case 10:
				// Counts ticks since hitTest parked the ship; from 20 onward it opens the continue
				// screen.
				++this.stepX;
				if (this.stepX >= 20.0F)
				{
					this.game.activity.continueScreen.open();
				}
				break;
			case 20:
				// Finale: the ship holds in place for 80 ticks before flying off.
				++this.stepX;
				if (this.stepX >= 80.0F)
				{
					phase = 21;
					// stepY becomes the climb speed for phase 21.
					this.stepY = 0.0F;

					if(GameScreen.stageNumber == 7)
					{
						// On stage 7, also shows a dialog chosen by endingIndex.
						this.game.activity.dialogs.show(GameScreen.endingIndex + 40, 20);
					}
				}
				break;
			case 21:
				// The climb accelerates, moving 0, 3, 6 and so on per tick. Once y is above -100,
				// the time in seconds is stored and the result screen opens.
				posY -= this.stepY;
				this.stepY += 3.0F;
				if (posY < -100.0F)
				{
					game.lastTickTime = System.currentTimeMillis() / 1000L;
					this.game.activity.resultScreen.show(true);
				}
				break;
		}

		// The shield counts down in every phase, including the entry flight that starts with
		// resetState's 100 ticks.
		if (this.shieldTicks > 0)
		{
			--this.shieldTicks;
		}
	}

	/**
	 * Returns true when an enemy bullet at this point hit the ship. Only phases below 20 react, so
	 * bullets during the finale are ignored.
	 */
	public final boolean hitTest(float bulletX, float bulletY)
	{
		boolean consumed = false;
		if (phase < 20)
		{
			// Compares the squared distance against 5625, which is 75 squared, so no square root
			// is needed.
			if (this.shieldTicks > 0 && (posX - bulletX) * (posX - bulletX) + (posY - bulletY) * (posY - bulletY) < 5625.0F)
			{
				consumed = true;
			}
			else if (Math.abs(posX - bulletX) < 15.0F && Math.abs(posY - bulletY) < 15.0F)
			{
				// The hit box is 30 by 30 around the ship. A stored shield item in
				// upgradeCounts[4] is spent first; it gives 120 shield ticks instead of costing a
				// life.
				if (UpgradeScreen.upgradeCounts[4] > 0)
				{
					UpgradeScreen.upgradeCounts[4]--;
					this.shieldTicks = 120;
					game.itemUsed = true;
					GameActivity.playSound(4);
				}
				else
				{
					// Losing a life: lives drop by one, the power-up ends, the bank is levelled,
					// and two items and 20 coin scatters drop where the ship was.
					game.finished = true;
					game.layerManager.play();
					game.particles.spawn(1, posX, posY, 0, 10);
					GameScreen.lives--;
					weapons.poweredUp = false;
					animFrame = 6;

					game.items.dropAt(posX, posY);
					game.items.dropAt(posX, posY);

					for(int i = 0; i < 20; i++)
					{
						game.coins.scatter(posX, posY);
					}

					// If lives remain, the ship resets. If none remain and the store is enabled,
					// the ship is parked at (240, 1000), beyond the 800 limit used in play, and
					// phase 10 counts toward the continue screen. Otherwise lives are set back to
					// 1 and play goes on.
					if (GameScreen.lives > 0)
					{
						this.resetState();
					}
					else if(Resources.storeEnabled)
					{
						game.lastTickTime = System.currentTimeMillis()/1000L;
						posX = 240.0F;
						posY = 1000.0F;
						stepX = 0.0F;
						phase = 10;
					}
					else
					{
						GameScreen.lives = 1;
						this.resetState();
					}
				}
				// Every bullet inside the box is consumed, whether it cost an item or a life.
				consumed = true;
			}
		}
		return consumed;
	}

	public final void loadAllImages()
	{
		this.loadImages(1);
		this.loadImages(2);
		this.loadImages(3);
		this.loadImages(4);
	}

	public final void beginDrag(float xPos, float yPos)
	{
		this.touching = true;
		// Touch and anchor start out equal, so nothing moves until dragTo changes the touch point.
		this.anchorX = this.touchX = xPos;
		this.anchorY = this.touchY = yPos;
	}

	public final void drawShip()
	{
		this.render(posX, posY, 255);
	}

	public final void dragTo(float xPos, float yPos)
	{
		// Moves that arrive before beginDrag or after endDrag are ignored.
		if (this.touching)
		{
			this.touchX = xPos;
			this.touchY = yPos;
		}
	}

	public final void drawShadow()
	{
		// Centres the current type's shadow sprite on the ship, shifted by the background offset.
		GameUtil.draw(this.shadowImages[shipType - 1], posX - (float) this.shadowImages[shipType - 1].size.width / 2.0F + Background.offsetX, posY - (float) this.shadowImages[shipType - 1].size.height / 2.0F + Background.offsetY, -120);
	}

	public final void resetState()
	{
		phase = -1;
		// 100 shield ticks cover the 18-tick entry flight and the first moments of play.
		this.shieldTicks = 100;
		this.counter = 0;
		this.animFrame = 6;

		wingLevel = 0;

		if(UpgradeScreen.upgradeCounts[2] > 0)
		{
			wingLevel = 2;
		}

		// The shop flag grants wingLevel 2 for one life only, because it is cleared here.
		if(ShopMenu.upgradeActive)
		{
			wingLevel = 2;
			ShopMenu.upgradeActive = false;
		}

		bubbleState = 0;

		spreadLevel = 0;
		posX = 240.0F;
		// Starts below the play area, so phase -1 flies the ship in.
		posY = 1500.0F;

		crashing = false;
		touching = false;
	}

	public final void endDrag()
	{
		this.touching = false;
	}

	/**
	 * Does nothing once stageNumber is 8 or more.
	 */
	public final void beginFinale()
	{
		if (GameScreen.stageNumber < 8)
		{
			// stepX is the tick counter that phase 20 uses in update.
			this.stepX = 0.0F;
			phase = 20;
			this.weapons.poweredUp = false;
		}
	}
}
