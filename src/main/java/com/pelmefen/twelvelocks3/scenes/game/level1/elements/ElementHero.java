/*
 * Draws the boat scene with the two characters, and it never handles clicks. update advances the
 * eye animations and two float timers, and redraw turns those timers into bobbing offsets with sin
 * and cos. A fixed pool of five bubble objects is recycled. An inactive bubble waits out liveTime,
 * then spawns at one of two points and rises while growing. It deactivates when its timer ends or
 * it climbs above y 100.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementHero implements IElement{
	
	// Константы
	private static final int BUBBLES_COUNT = 5;
	
	// Базовые переменные
	private Game game;
	private Level1Resources resources;
	private int x,y;
	
	// Переменные и флаги
	private float waterTime;			// таймер для анимации воды
	private float animationTime;		// таймер анимации ног
	
	/**
	 * A fixed pool reused for the whole scene; no bubble is allocated after construction.
	 */
	private PhysicsObject[] bubbles;	// объекты для пузырей
	
	private EyeAnimation eye1;	// анимация глаз Лизы
	private EyeAnimation eye2;	// анимация глаз Чудика
	
	
	public ElementHero(Level1 _level, int _x, int _y) {
		x = _x;
		y = _y;
		game = _level.game;
		resources = _level.levelResources;
		
		animationTime = 0;
		waterTime = 0;
		
		eye1 = new EyeAnimation(resources.liza_eyes);
		eye2 = new EyeAnimation(resources.chudik_eyes);
		
		bubbles = new PhysicsObject[BUBBLES_COUNT];
		for(int i=0;i<BUBBLES_COUNT;i++){
			bubbles[i] = new PhysicsObject(0f,0f,0);
			// A random first delay of 0 to 59 updates staggers the bubbles' first appearance.
			bubbles[i].liveTime = (int)(Math.random()*60);
		}
	}

	
	@Override
	public boolean hitTest(int _clickX, int _clickY) {
		return false;
	}

	
	@Override
	public void update() {
		// обновляем глаза
		eye1.update();
		eye2.update();
		
		// обновляем таймер анимаций
		animationTime+=0.03f;	// для ног
		// Timers grow without limit; only their sine and cosine are used, so the motion stays
		// periodic.
		waterTime+=0.05f;		// для воды
		
		// Анимируем пузыри
		for(PhysicsObject b : bubbles){
			// liveTime counts down in both states: as the lifetime while active, as the respawn
			// delay while inactive.
			if(b.liveTime>0) b.liveTime--;
			if(b.active){
				b.x+=b.speedX;
				b.y+=b.speedY;
				// Scale eases 10% of the way toward 0.5 each update: 0, 0.05, 0.095 and so on.
				b.scale+=(0.5f-b.scale)*0.1f;
				// y is relative to the element, so a bubble dies on rising above 100 or when its
				// lifetime ends, whichever comes first.
				if(b.liveTime==0 || b.y<100){
					b.active=false;
					b.liveTime = (int)(Math.random()*60);
				}
			}else{
				if(b.liveTime==0){
					// An active bubble lives 60 to 119 updates.
					b.liveTime = 60+(int)(Math.random()*60);
					if(Math.random()<0.5){
						b.x = -220;
						b.y = 189;
					}else{
						b.x = -25;
						b.y = 201;
					}
					// speedX falls in (-0.25, 0.25] for a slight drift, and speedY in (-1.2, -0.2]
					// so bubbles always rise.
					b.speedX = (float)(0.5-Math.random())/2f;
					b.speedY = -(float)Math.random()-0.2f;
					b.active = true;
					b.scale = 0;
					// Picks frame 0 or 1 at random.
					b.frame = ((int)(Math.random()*2));
				}
			}
		}
	}

	
	@Override
	public void redraw(Canvas _canvas, int _layer) {
		// Позиционирование
		int drawX = Common.mod((int)(x-game.levelX+game.elementsModOffset),game.totalLength) - game.elementsModOffset;
		
		// Рисуем нижний слой
		if(_layer == 0){
			// Рисуем все
			int waterY = (int)(Math.sin(waterTime*2)*2)-10;
			// waterY swings between -12 and -8 and waterX between -5 and 5; rope and boat share
			// both, so they sway together.
			int waterX = (int)(Math.cos(waterTime)*5);
			resources.boat_rope.draw(_canvas, drawX+100+waterX, y+28+waterY, 0);	// рисуем канат лодки
			
			resources.boat.draw(_canvas, drawX+123+waterX, y+37+waterY, 0);	// рисуем лодку
			
			// Amplitude of the leg rotation value passed to draw.
			final int legSwing = 10;
			
			// Chudik's cosine runs at half Liza's rate, so the two bob out of step.
			int lizaOffsetY = (int)(Math.cos(animationTime)*10);
			int chudikOffsetY = (int)(Math.cos(animationTime/2f)*10);
			// Лиза
			resources.liza_leg_2.draw(_canvas, drawX-254, y+334+lizaOffsetY, 0, null, (float)(Math.cos(animationTime)*legSwing), null, new PointF(0.9f, 0.15f), 0);	
			// Leg 2 is drawn before the body and leg 1 after it, so one leg sits behind the body
			// and one in front.
			resources.liza.draw(_canvas, drawX-309, y+186+lizaOffsetY, 0);	// рисуем лизу
			eye1.draw(_canvas,drawX-210, y +210+lizaOffsetY);
			// A 0.5 phase lead keeps Liza's legs from swinging in unison.
			resources.liza_leg_1.draw(_canvas, drawX-281, y+320+lizaOffsetY, 0, null, (float)(Math.cos(animationTime+0.5)*legSwing), null, new PointF(0.85f, 0.15f), 0);
			// Чудик
			resources.chudik_leg_2.draw(_canvas, drawX-32, y+383+chudikOffsetY, 0, null, (float)(Math.cos(animationTime*0.8)*legSwing), null, new PointF(0.5f, 0.1f), 0);
			resources.chudik.draw(_canvas, drawX-109, y+194+chudikOffsetY, 0);	// рисуем чудика
			eye2.draw(_canvas,drawX-11,y+216+chudikOffsetY);
			// Chudik's legs swing at 0.8 of the timer rate, again 0.5 apart in phase.
			resources.chudik_leg_1.draw(_canvas, drawX-53, y+372+chudikOffsetY, 0, null, (float)(Math.cos(animationTime*0.8+0.5)*legSwing), null, new PointF(0.85f, 0.1f), 0);
			
			// Анимация пузырей
			for(PhysicsObject p : bubbles){
				// Only active bubbles are drawn, centred on their pivot at their current scale,
				// relative to the element origin.
				if(p.active) resources.bubbles.draw(_canvas, (int)p.x+drawX, y+(int)p.y, p.frame, new PointF(p.scale,p.scale), 0, null, new PointF(0.5f, 0.5f), 0);
			}
		}
	}
}
