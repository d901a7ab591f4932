/*
 * Results screen: on creation it takes the score of the round the shared Model last drew and maps
 * it to a message, a badge image and a scoreboard image. It then wires one button back to the main
 * screen and a banner that opens a store listing. Before any round is drawn, the score is 0.
 */
package com.obrator.footballquiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultadosActivity extends Activity implements View.OnClickListener{
	
	private Button menu;
	private Button banner;
	private TextView texto;
	private ImageView marcador1;
	private ImageView marcador2;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultado);
		
		//Obtenemos la puntuación
		int ptos = Model.getInstance(this).calcularPuntuacion();
		// For example, 5 points gives textos[1], the calentamiento image and m5.
		String txt = getTexto(ptos);
		int imageid = getImagenResource(ptos);
		int marcaid = getMarcadorResource(ptos);
		
		menu = (Button)findViewById(R.id.resultado_menu);
		menu.setOnClickListener(this);
		
		banner = (Button)findViewById(R.id.banner);
		banner.setOnClickListener(this);
		
		texto = (TextView)findViewById(R.id.resultado_texto);
		marcador1 = (ImageView)findViewById(R.id.resultado_marcador1);
		marcador2 = (ImageView)findViewById(R.id.resultado_marcador2);
		
		texto.setText(txt);
		// marcador1 shows the exact score and marcador2 the band badge.
		marcador1.setImageResource(marcaid);
		marcador2.setImageResource(imageid);
	}

	public void onClick(View v) {
		if (v == menu) {
			//lo llevamos al menu principal
			Intent intent = new Intent(this, MainActivity.class);
	
			startActivity(intent);
			// finish drops the results screen, so going back from the main screen does not return
			// here.
			finish();
		
		} else if (v == banner) {
			//Llamada a la aplicación football mania.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.footballmania"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				//Sin tienda en el dispositivo no hay ficha que abrir.
			}
		}
	}
	
	/**
	 * Picks one of four messages from the resultados array by band: 0–2, 3–6, 7–9 and 10 points.
	 * Any other score returns null, and the array must hold at least four entries.
	 */
	public String getTexto(int ptos) {
		
		String ret = null;
		
		String[] textos = getResources().getStringArray(R.array.resultados);
		
		if (ptos >= 0 && ptos <= 2) {
			ret = textos[0];
		} else if (ptos >= 3 && ptos <= 6) {
			ret = textos[1];
		} else if (ptos >= 7 && ptos <= 9) {
			ret = textos[2];
		} else if (ptos == 10) {
			ret = textos[3];
		}
		
		return ret;
	}
	
	/**
	 * Uses the same four bands as getTexto, mapped to drawables; a score outside 0–10 returns -1.
	 */
	public int getImagenResource(int ptos) {
		
		int resid = -1;
		
		if (ptos >= 0 && ptos <= 2) {
			resid = R.drawable.fuerajuego;
		} else if (ptos >= 3 && ptos <= 6) {
			resid = R.drawable.calentamiento;
		} else if (ptos >= 7 && ptos <= 9) {
			resid = R.drawable.goleador;
		} else if (ptos == 10) {
			resid = R.drawable.balondeoro;
		}
		
		return resid;
	}
	
	/**
	 * One scoreboard drawable per exact score from 0 to 10; any other value leaves -1.
	 */
	public int getMarcadorResource(int ptos) {
		
		int resid = -1;
		
		switch (ptos) {
		case 0:
			resid = R.drawable.m0;
			break;

		case 1:
			resid = R.drawable.m1;
			break;
			
		case 2:
			resid = R.drawable.m2;
			break;
			
		case 3:
			resid = R.drawable.m3;
			break;

		case 4:
			resid = R.drawable.m4;
			break;
			
		case 5:
			resid = R.drawable.m5;
			break;
			
		case 6:
			resid = R.drawable.m6;
			break;

		case 7:
			resid = R.drawable.m7;
			break;
			
		case 8:
			resid = R.drawable.m8;
			break;
			
		case 9:
			resid = R.drawable.m9;
			break;
			
		case 10:
			resid = R.drawable.m10;
			break;
		}
			
		return resid;
	}
}
