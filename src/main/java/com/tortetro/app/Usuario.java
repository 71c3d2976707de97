/*
 * Plain data holder for a user profile kept as a Firestore document; the empty constructor lets
 * toObject build instances, and public fields map by name.
 */
package com.tortetro.app;

public class Usuario {

    public String id;          // equivalente ao id_usuario
    public String id_usuario;
    public String usuario;
    public String email;
    public String palavra_passe;
    public String numero;
    public String created_at;
    public String updated_at;

    public Usuario() {}

    public Usuario(String id_usuario, String usuario, String email, String palavra_passe, String numero) {
        this.id_usuario = id_usuario;
        this.usuario = usuario;
        this.email = email;
        this.palavra_passe = palavra_passe;
        this.numero = numero;
    }
}
