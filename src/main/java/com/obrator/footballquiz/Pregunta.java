/*
 * Holds one quiz question as plain state: its statement, three option texts, the number of the
 * correct option and the number chosen, with a getter and setter for each. The copy constructor
 * and the Parcel constructor fill every field. writeToParcel and the Parcel constructor use the
 * same six-field order, so an instance put into an intent extra comes back with the same values on
 * the receiving screen.
 */
package com.obrator.footballquiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Una pregunta de la batería: enunciado, tres opciones, la opción correcta (1 a 3) y la escogida
 * (-1 si no hay). Viaja entre pantallas como extra del intent.
 */
public class Pregunta implements Parcelable {

	private String enunciado;
	private String opcion1;
	private String opcion2;
	private String opcion3;
	private int respuestaCorrecta;
	private int opcionEscogida;

	public Pregunta() {
	}

	/** Copia de una pregunta de la batería, para que cada hueco de la ronda guarde su respuesta. */
	public Pregunta(Pregunta otra) {
		enunciado = otra.enunciado;
		opcion1 = otra.opcion1;
		opcion2 = otra.opcion2;
		opcion3 = otra.opcion3;
		respuestaCorrecta = otra.respuestaCorrecta;
		opcionEscogida = otra.opcionEscogida;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: four strings, then two
	 * ints. Changing one side without the other shifts every later value.
	 */
	private Pregunta(Parcel in) {
		enunciado = in.readString();
		opcion1 = in.readString();
		opcion2 = in.readString();
		opcion3 = in.readString();
		respuestaCorrecta = in.readInt();
		opcionEscogida = in.readInt();
	}

	/**
	 * Parcelable requires this field so that getParcelableExtra can rebuild instances.
	 */
	public static final Parcelable.Creator<Pregunta> CREATOR = new Parcelable.Creator<Pregunta>() {
		public Pregunta createFromParcel(Parcel in) {
			return new Pregunta(in);
		}

		public Pregunta[] newArray(int size) {
			return new Pregunta[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Also writes the chosen option, so an answer given before the screen change is still there
	 * after it.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(enunciado);
		dest.writeString(opcion1);
		dest.writeString(opcion2);
		dest.writeString(opcion3);
		dest.writeInt(respuestaCorrecta);
		dest.writeInt(opcionEscogida);
	}

	public String getEnunciado() {
		return enunciado;
	}

	public void setEnunciado(String enunciado) {
		this.enunciado = enunciado;
	}

	public String getOpcion1() {
		return opcion1;
	}

	public void setOpcion1(String opcion1) {
		this.opcion1 = opcion1;
	}

	public String getOpcion2() {
		return opcion2;
	}

	public void setOpcion2(String opcion2) {
		this.opcion2 = opcion2;
	}

	public String getOpcion3() {
		return opcion3;
	}

	public void setOpcion3(String opcion3) {
		this.opcion3 = opcion3;
	}

	public int getRespuestaCorrecta() {
		return respuestaCorrecta;
	}

	public void setRespuestaCorrecta(int respuestaCorrecta) {
		this.respuestaCorrecta = respuestaCorrecta;
	}

	public int getOpcionEscogida() {
		return opcionEscogida;
	}

	public void setOpcionEscogida(int opcionEscogida) {
		this.opcionEscogida = opcionEscogida;
	}
}
