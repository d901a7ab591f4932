package com.obrator.footballquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menú principal y pantalla de arranque: el botón iniciar lleva a las instrucciones.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private Button iniciar;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		iniciar = (Button)findViewById(R.id.iniciar);
		iniciar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		//Vamos a las instrucciones
		Intent intent = new Intent(this, InstruccionesActivity.class);

		startActivity(intent);
		// Finishing here keeps the menu off the back stack, so Back from the instructions does not
		// return to it.
		finish();
	}
}
