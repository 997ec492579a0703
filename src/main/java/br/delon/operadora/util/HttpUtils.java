package br.delon.operadora.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {
    private static final String tag = HttpUtils.class.getSimpleName();

    /**
     * Envia um POST para um serviço rest e aguarda o valor de retorno
     * @param stringUrl
     * @param connectionTimeout tempo limite de conexão em milissegundos
     * @param parameters
     * @return Retorna o valor resultante do serviço
     */
    public static String postRequest(
            String stringUrl,
            Integer connectionTimeout,
            Map<String, String> parameters)  {
        // Line breaks are dropped because readLine strips them. An IOException is rethrown
        // unchecked, only after cleanup.
        String responseString = null;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        IOException checkedException = null;
        try {
            URL url = new URL(stringUrl);

            //Configuração dos parâmetros
            StringBuilder postData = new StringBuilder();

            if (parameters != null && !parameters.isEmpty()) {
                for (Map.Entry<String, String> param : parameters.entrySet()) {
                    // Keys and values are written as given, so they must already be form-encoded.
                    // Each entry gets a leading '&', and the first one is dropped when writing.
                    postData.append("&");
                    postData.append(param.getKey());
                    postData.append("=");
                    postData.append(param.getValue());
                }
            }

            if (stringUrl.startsWith("https")) {
                urlConnection = (HttpsURLConnection) url.openConnection();
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            if (connectionTimeout != null) {
                // Only the connect timeout is set; reads can wait indefinitely.
                urlConnection.setConnectTimeout(connectionTimeout);
            }

            //For a POST method
            urlConnection.setRequestMethod("POST");


            //Adicionar os dados ao corpo da solicitação,
            //Se estiver presente
            if (parameters != null && !parameters.isEmpty()) {
                // A body is sent only for a non-empty map. Null or empty parameters send a POST
                // with no body.
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(outputStream, "UTF-8"));
                // substring(1) is valid here because a non-empty map always leaves postData
                // starting with '&'.
                writer.write(postData.substring(1)); // Eliminar o '&' inicial
                writer.flush();
                writer.close();
                outputStream.close();
            }

            //Conectar
            urlConnection.connect();

            //Leitura do retorno do serviço rest
            InputStream inputStream = urlConnection.getInputStream();
            // HTTP error statuses surface as an IOException from getInputStream, which reaches the
            // catch below.
            StringBuilder buffer = new StringBuilder();

            if (inputStream == null) {

                throw new IOException();
            }

            // Decoded with the platform default charset, unlike the UTF-8 request body.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = reader.readLine()) != null) {

                buffer.append(line);
            }


            responseString = buffer.toString();
        } catch (IOException ioe) {
            Log.e(tag, ioe.getMessage());
            checkedException = ioe;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                    Log.e(tag, ioe.getMessage());
                }
            }
        }

        // Rethrown after the finally block, so the connection is already closed.
        if (checkedException != null) {
            throw HttpUtils.<RuntimeException>sneakyThrow(checkedException);
        }

        return responseString;
    }

    /**
     * Método de segurança genérica para retonrar
     * objetos da lista (vazio ou nao)
     * @param list
     * @param <E>
     */
    public static <E> List<E> emptyIfNull(List<E> list){
        // A non-null list is returned as is; otherwise a new, mutable empty list is created.
        return list == null ? new ArrayList<E>() : list;
    }

    /**
     * Retorna a localização pt-BR.
     * @return
     */
    public static Locale getBrazilLocale(){
        return new Locale("pt", "BR");
    }

    /**
     * Verifica se string é nula ou vazia
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str){
        return str == null || str.trim().isEmpty();
    }

    /**
     * Método para verifica se uma lista é nula ou vazia
     *
     * @param col
     * @return
     */
    public static boolean isEmptyCollection(Collection col){
        return (col == null || col.isEmpty());
    }
    /**
     * Retorna data atual no formato
     * yyyy-MM-dd HH:mm
     *
     * @return
     */
    public static String getCurrentDateTime() {
        // Uses the device clock, the pt-BR locale and the default time zone. The format has the
        // shape OperadoraService checks for server timestamps.
        return formatCurrentDate("yyyy-MM-dd HH:mm");
    }

    /**
     * Formata data para data atual
     * no formato informado
     *
     * @param format
     * @return
     */
    public static String formatCurrentDate(String format) {
        return new SimpleDateFormat(format, getBrazilLocale()).format(new Date());
    }

    //Relança a exceção verificada sem declará-la na assinatura
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception leave without being declared.
        throw (T) thrown;
    }

}
