/*
 * Holds quiz state as one process-wide instance. The constructor builds the full question battery
 * from a string resource, and comenzar draws a ten-question round from it. The activities then
 * answer, advance and score that round through the shared current index. comenzar must run before
 * the other round methods, since until then the round list is empty.
 */
package com.obrator.footballquiz;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class Model {
	
	private static Model instance = null;
	
	private int indicePreguntaActual;
	
	private ArrayList<Pregunta> preguntas = new ArrayList<Pregunta>();
	
	private ArrayList<Pregunta> bateria = new ArrayList<Pregunta>();

	private Model(Context ctx) {

		//Preparamos la batería de preguntas posibles.
		String[] origs = ctx.getResources().getStringArray(R.array.preguntas);
		
		// The array is read in groups of five: statement, three options and the correct option
		// number. A length that is not a multiple of five throws ArrayIndexOutOfBoundsException,
		// and a non-numeric fifth item throws NumberFormatException.
		int index = 0;
		while (index < origs.length) {
			Pregunta p = new Pregunta();
			p.setEnunciado(origs[index++]);
			p.setOpcion1(origs[index++]);
			p.setOpcion2(origs[index++]);
			p.setOpcion3(origs[index++]);
			p.setRespuestaCorrecta(Integer.parseInt(origs[index++]));
			p.setOpcionEscogida(-1);
			
			bateria.add(p);
		}
	}
	
	public static Model getInstance(Context ctx) {
		// The context is used only on the first call; later calls return the existing instance and
		// ignore it.
		if (instance == null) {
			instance = new Model(ctx);
		}
		
		return instance;
	}
	
	public Pregunta comenzar() {
		
		//Seleccionamos 10 preguntas al azar (pueden repetirse)
		Random r = new Random();
		preguntas.clear();
		
		while (preguntas.size() < 10) {
			// nextInt throws IllegalArgumentException if the battery is empty.
			int i = r.nextInt(bateria.size());
			
			Pregunta seleccionada = new Pregunta(bateria.get(i));
			preguntas.add(seleccionada);
		}
		
		// Each slot holds its own copy of the battery question, so a repeated question keeps
		// separate answers; the round starts with all of them unanswered.
		for (Pregunta p: preguntas) {
			p.setOpcionEscogida(-1);
		}
		
		indicePreguntaActual = 0;
		
		return preguntas.get(indicePreguntaActual);
	}
	
	public Pregunta siguientePregunta() {
		return preguntas.get(++indicePreguntaActual);
	}

	public int getIndicePreguntaActual() {
		return indicePreguntaActual;
	}

	public int calcularPuntuacion() {
		
		int ptos = 0;
		for (Pregunta p: preguntas) {
			// A question scores only when its chosen option equals its correct one, so the result
			// runs from 0 to the round size (0 to 10 after comenzar).
			ptos += (p.getOpcionEscogida() == p.getRespuestaCorrecta()) ? 1 : 0;
		}
		
		return ptos;
	}

	public void responderPregunta(int opcion) {

		Pregunta p = preguntas.get(indicePreguntaActual);
		
		p.setOpcionEscogida(opcion);
	}

	public void imprimirPreguntas() {
		
		String pr = "";
		for (Pregunta p: preguntas) {
			String line = "" + p.getOpcionEscogida() + "/" + p.getRespuestaCorrecta() + " ";
			pr = pr + line;
		}
		
		Log.d("football-quiz", pr);
	}
}
