package br.delon.operadora.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Classe para gerenciar a mascara de um EditText da tela
 */
final class PhoneMaskWatcher implements TextWatcher{

    final String mask;
    final EditText editText;
    String previousText ;
    /**
     * Set just before this watcher's own setText, so the nested callback only records the text
     * instead of reformatting it.
     */
    boolean selfChange;

    PhoneMaskWatcher(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
        this.previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable et) {}

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {
        String phoneChars = PhoneUtils.stripPunctuation(chars.toString());
        String newText = "";
        if(!selfChange) {
            int i = 0;
            for (char mask_char : mask.toCharArray()) {
                try {
                    //Se caracter da mascara for diferente de '#' e o texto for maior que o anterior
                    // colocar o caracter da mascara
                    if (mask_char != '#' && phoneChars.length() > previousText.length())
                        newText += mask_char;
                    else {
                        newText += phoneChars.charAt(i);
                        i++;
                    }
                }catch(Exception err){
                    // The end of the digits stops the loop at the first '#' with no digit left.
                    // Literals before that point are still added, e.g. "(12) " for mask "(##)
                    // ####".
                    break;
                }
            }
            //Colocar o texto na view do EditText
            selfChange = true;
            // setText calls onTextChanged again, and that nested call takes the else branch below.
            editText.setText(newText);
            editText.setSelection(newText.length());
        }else{ //Se não, a mudança será da propria view, finalizar a mudança e setar a ultima mudança
            // Stored with the same punctuation stripped, so the next growth check compares like
            // with like.
            previousText = phoneChars;
            selfChange = false;
        }
    }
}
