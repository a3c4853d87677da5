mov ax,1
add bx,ax
jmp $
